package Device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class SystemBright
{
	// The system screen brightness (0-255), 0 when it cannot be read.
	public static int getSystemBrightness(Context _cont)
	{
		return Settings.System.getInt(_cont.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
	}

	// Writes the system screen brightness; needs the write-settings permission.
	public static void SetBright(Activity _act, int bright)
	{
		Settings.System.putInt(_act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, bright);
	}

	// Opens the system's write-settings screen for this package when the app may not write settings.
	public static void checkWriteSettingPermission(Activity _act)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(_act))
		{
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			intent.setData(Uri.parse("package:" + _act.getPackageName()));
			_act.startActivity(intent);
		}
	}
}

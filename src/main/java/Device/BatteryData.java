/*
 * Listens for Android battery-change broadcasts and passes the charge level, as text, to
 * EngineCallback under "BatteryModule"/"BatteryCallback", but only when it differs from the last
 * level sent.
 */
package Device;

import Common.EngineCallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class BatteryData 
{
	private static BroadcastReceiver bcReceiver;
	private static boolean registered=false;
	/**
	 * Starts at 0, so a first reading of 0 is never forwarded.
	 */
	private static int last_level=0;
	public static boolean InitBatteryState(Context _cont)
	{
		bcReceiver=new BroadcastReceiver() {
                  
                  @Override
                  public void onReceive(Context cont, Intent intent) 
                  {                      
                      // A broadcast without a "level" extra reads as 0.
                      int level=intent.getIntExtra("level", 0);
                      if(level!=last_level)
                      {
                    	  EngineCallback.Do("BatteryModule", "BatteryCallback", ""+level);
                    	  last_level=level;
                      }
                  }
              };  
          _cont.registerReceiver(bcReceiver, new IntentFilter(  
                  Intent.ACTION_BATTERY_CHANGED));
          registered=true;
          Log.i("Battery", "Battery Receiver started!");
          return true;
	}
	
	public static void UnRegisterReceiver(Context _cont)
	{
		// Skips unregisterReceiver when nothing is registered, which would otherwise throw
		// IllegalArgumentException.
		if(registered)
		{
			registered=false;
			_cont.unregisterReceiver(bcReceiver);
			Log.i("Battery", "Battery Receiver end!");
		}
	}

}

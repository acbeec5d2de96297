package Lame;

import java.io.IOException;

public class LameUtil
{
	// Encodes the WAV file at wavPath to an MP3 file at mp3Path with the LAME port jump3r.
	public static void convertmp3(String wavPath, String mp3Path) throws IOException
	{
		new de.sciss.jump3r.Main().run(new String[]{wavPath, mp3Path});
	}
}

package fr.pcsoft.wdjava.api;

/** Stand-in for the device's sound: the console names the sound file played. */
public class WDAPIMedia
{
	public static void son(String strFichier)
	{
		System.out.println("[Son] " + strFichier);
	}
}

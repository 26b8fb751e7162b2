package fr.pcsoft.wdjava.api;

/** Stand-in for the device's clock: the date asked for is shown and kept; the machine's clock is never set. */
public class WDAPIDate
{
	public static String ms_strDateSysDemandee;

	public static void dateSys(String strDate)
	{
		ms_strDateSysDemandee = strDate;
		System.out.println("[Horloge] date système " + strDate);
	}
}

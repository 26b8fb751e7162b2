package fr.pcsoft.wdjava.api;

/** Stand-in for the runtime's gauge: the console shows where it stands. */
public class WDAPIDivers
{
	public static void jauge(int nValeur, int nMaximum)
	{
		System.out.println("[Jauge] " + nValeur + "/" + nMaximum);
	}
}

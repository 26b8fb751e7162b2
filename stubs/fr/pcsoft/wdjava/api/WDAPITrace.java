package fr.pcsoft.wdjava.api;

/** Stand-in for the runtime's trace window: the console. */
public class WDAPITrace
{
	public static void trace(Object valeur)
	{
		System.out.println("[Trace] " + valeur);
	}
}

package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** Stand-in for the runtime's program functions. */
public class WDAPIVM
{
	/** Thrown to end the program; the launcher (or a test) catches it. */
	public static class FinProgramme extends RuntimeException
	{
		FinProgramme()
		{
			super("FinProgramme");
		}
	}

	/** Message of the last error of a function. */
	static String ms_strErreur = "";

	/** Test mode comes from the setting wd.modeTest. */
	public static WDObjet enModeTest()
	{
		return new WDBooleen(Boolean.getBoolean("wd.modeTest"));
	}

	public static void finProgramme()
	{
		throw new FinProgramme();
	}

	/**
	 * nInfo is ignored: the last message comes back whatever detail is asked for, where the
	 * runtime's erreurInfo gives the detail named.
	 */
	public static WDObjet erreurInfo(int nInfo)
	{
		return new WDChaineU(ms_strErreur);
	}
}

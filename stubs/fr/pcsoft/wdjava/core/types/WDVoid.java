package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Stand-in for the runtime: what a procedure returns when it returns no value. */
public class WDVoid extends WDObjet
{
	public WDVoid(String strNomProcedure)
	{
		super(null);
	}
}

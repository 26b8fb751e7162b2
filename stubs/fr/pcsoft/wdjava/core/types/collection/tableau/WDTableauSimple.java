package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.ArrayList;

import fr.pcsoft.wdjava.core.WDObjet;

/** Stand-in for the runtime: an array (the project declares one and does not use it yet). */
public class WDTableauSimple extends WDObjet
{
	public WDTableauSimple(int nDimensions, int[] tabTailles, int nOptions, int nTypeElement)
	{
		super(new ArrayList<WDObjet>());
	}

	public boolean isInstanceLocale()
	{
		return false;
	}
}

package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;

/** Stand-in for the runtime's array functions. */
public class WDAPITableau
{
	/** Sorts an associative array by its keys (the option the project passes). */
	public static void tableauTrie(WDObjet tableau, int nOptions)
	{
		((WDTableauAssociatif) tableau).trierParCle();
	}

	/**
	 * Only a value that is a java.util.Map is emptied, whereas the runtime's tableauSupprimeTout
	 * empties any kind of array.
	 */
	public static void tableauSupprimeTout(WDObjet tableau)
	{
		((java.util.Map<?, ?>) tableau.getValeur()).clear();
	}
}

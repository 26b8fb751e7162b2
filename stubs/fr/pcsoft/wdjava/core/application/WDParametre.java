package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/** Stand-in for the runtime: a procedure's parameter, received as a copy of its declared type. */
public class WDParametre
{
	/** Type: 1 boolean, 8 integer, 16 text, 24 date. The caller's value is never changed. */
	public static WDObjet traiterParametre(WDObjet parametre, int nIndice, boolean bLocal, int nType)
	{
		WDObjet copie;
		switch (nType)
		{
			case 1: copie = new WDBooleen(); break;
			case 8: copie = new WDEntier4(); break;
			case 24: copie = new WDDateHeure(); break;
			default: copie = new WDChaineU();
		}
		copie.setValeur(parametre);
		return copie;
	}
}

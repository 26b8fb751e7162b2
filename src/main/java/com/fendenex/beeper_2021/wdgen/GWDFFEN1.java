/*
 * Gives the window base class only its name, FEN1; nothing else is overridden.
 */
package com.fendenex.beeper_2021.wdgen;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Fenêtre FEN1, première fenêtre du projet. Elle n'a pas de champ.
 */
public class GWDFFEN1 extends WDFenetre
{
	public String getNomFenetre()
	{
		return "FEN1";
	}
}

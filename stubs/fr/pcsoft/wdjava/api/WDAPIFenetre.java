package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** Stand-in for the runtime's window functions. */
public class WDAPIFenetre
{
	/** Opens the project's window of that name beside the one in use; an unknown name is an error. */
	public static void ouvreSoeur(WDObjet nomFenetre)
	{
		WDProjet.getProjetCourant().getFenetre(nomFenetre.getString()).ouvrir();
	}

	/** Closes the window whose code runs. */
	public static void ferme()
	{
		WDFenetre.getFenetreEnCours().fermer();
	}
}

package fr.pcsoft.wdjava.ui.champs.fenetre;

import java.util.List;

import fr.pcsoft.wdjava.core.application.WDProjet;

/** Stand-in for the runtime: a window; the console says when it opens and closes. */
public abstract class WDFenetre
{
	/** The current program's open windows, the oldest (the one whose code runs) first. */
	private static List<WDFenetre> getOuvertes()
	{
		return WDProjet.getProjetCourant().m_tabFenetresOuvertes;
	}

	public abstract String getNomFenetre();

	public void ouvrir()
	{
		if (!getOuvertes().contains(this))
			getOuvertes().add(this);
		System.out.println("[Fenêtre] " + getNomFenetre() + " ouverte");
	}

	public void fermer()
	{
		getOuvertes().remove(this);
		System.out.println("[Fenêtre] " + getNomFenetre() + " fermée");
	}

	public boolean isOuverte()
	{
		return getOuvertes().contains(this);
	}

	/** Reaching a window that is not open is an error. */
	public void checkOuverture()
	{
		if (!isOuverte())
			throw new IllegalStateException("La fenêtre " + getNomFenetre() + " n'est pas ouverte");
	}

	public static WDFenetre getFenetreEnCours()
	{
		return getOuvertes().isEmpty() ? null : getOuvertes().get(0);
	}
}

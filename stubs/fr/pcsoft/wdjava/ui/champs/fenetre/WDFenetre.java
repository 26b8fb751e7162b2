package fr.pcsoft.wdjava.ui.champs.fenetre;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the runtime: a window; the console says when it opens and closes. */
public abstract class WDFenetre
{
	/** Open windows, the oldest (the one whose code runs) first. */
	private static final List<WDFenetre> ms_ouvertes = new ArrayList<>();

	public abstract String getNomFenetre();

	public void ouvrir()
	{
		if (!ms_ouvertes.contains(this))
			ms_ouvertes.add(this);
		System.out.println("[Fenêtre] " + getNomFenetre() + " ouverte");
	}

	public void fermer()
	{
		ms_ouvertes.remove(this);
		System.out.println("[Fenêtre] " + getNomFenetre() + " fermée");
	}

	public boolean isOuverte()
	{
		return ms_ouvertes.contains(this);
	}

	/** Reaching a window that is not open is an error. */
	public void checkOuverture()
	{
		if (!isOuverte())
			throw new IllegalStateException("La fenêtre " + getNomFenetre() + " n'est pas ouverte");
	}

	public static WDFenetre getFenetreEnCours()
	{
		return ms_ouvertes.isEmpty() ? null : ms_ouvertes.get(0);
	}
}

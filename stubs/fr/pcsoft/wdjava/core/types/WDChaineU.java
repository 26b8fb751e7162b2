package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Stand-in for the runtime: a Unicode string. */
public class WDChaineU extends WDObjet
{
	public WDChaineU()
	{
		this("");
	}

	public WDChaineU(Object valeur)
	{
		super(valeurDe(valeur));
	}

	@Override
	protected Object convertir(Object valeur)
	{
		return texte(valeur);
	}
}

package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Stand-in for the runtime: an integer; text is read up to its first non-digit. */
public class WDEntier4 extends WDObjet
{
	public WDEntier4()
	{
		this(0);
	}

	public WDEntier4(Object valeur)
	{
		super(valeurDe(valeur));
	}

	@Override
	protected Object convertir(Object valeur)
	{
		return (long) nombre(valeur);
	}
}

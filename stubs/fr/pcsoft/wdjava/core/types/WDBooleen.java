package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Stand-in for the runtime: a boolean; a number is true when it is not 0. */
public class WDBooleen extends WDObjet
{
	public WDBooleen()
	{
		this(false);
	}

	public WDBooleen(Object valeur)
	{
		super(valeurDe(valeur));
	}

	@Override
	protected Object convertir(Object valeur)
	{
		return valeur instanceof Boolean ? valeur : nombre(valeur) != 0;
	}
}

package fr.pcsoft.wdjava.core;

/** Stand-in for the runtime: a variable not created yet; any use of it is an error. */
public final class WDVarNonAllouee extends WDObjet
{
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
		super(null);
	}

	@Override
	public Object getValeur()
	{
		throw new IllegalStateException("Variable non allouée");
	}

	@Override
	public void setValeur(Object valeur)
	{
		getValeur();
	}
}

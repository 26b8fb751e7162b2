package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/** Stand-in for the runtime: a variable holding an instance of a project class. */
public class WDInstance extends WDObjet
{
	public WDInstance(WDClasse instance)
	{
		super(instance);
	}
}

package fr.pcsoft.wdjava.core;

/** Stand-in for the runtime: the properties the project reads or sets. */
public enum EWDPropriete
{
	PROP_COULEURFOND, PROP_COULEUR, PROP_ANNEE, PROP_VIDE
}

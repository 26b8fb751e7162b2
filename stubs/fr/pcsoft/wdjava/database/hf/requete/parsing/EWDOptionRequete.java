package fr.pcsoft.wdjava.database.hf.requete.parsing;

/** Stand-in for the runtime: options of an item in a query's tree (sort order, index in the select list). */
public enum EWDOptionRequete
{
	TRI, INDEX_RUB
}

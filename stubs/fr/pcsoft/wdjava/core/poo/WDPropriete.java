package fr.pcsoft.wdjava.core.poo;

/** Stand-in for the runtime: a property of a project class (the project's classes declare none). */
public class WDPropriete
{
}

package fr.pcsoft.wdjava.core.application;

/** Stand-in for the runtime: what holds procedures, classes and windows (the project). */
public interface IWDEnsembleElement
{
}

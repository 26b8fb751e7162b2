package fr.pcsoft.wdjava.core.application;

/** Stand-in for the runtime: the splash screen shown at the start. */
public interface IWDSplashScreen
{
	int getIdNomApplication();
}

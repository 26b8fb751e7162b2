/*
 * Supplies the fixed settings of the application's splash screen: background colour, label colour,
 * logo and title resource, with no background image, gradient, loading message, version info or
 * loading animation.
 */
package com.fendenex.beeper_2021.wdgen;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

public class WDSplashScreenGen implements IWDSplashScreen
{
	public int getModeAffichageImageFond()
	{
		return 0;
	}

	public int getIdImageFond()
	{
		return 0;
	}

	public int getCouleurFond()
	{
		return 12231986;
	}

	public int getIdMessageChargement()
	{
		return 0;
	}

	public int getIdInfoVersion()
	{
		return 0;
	}

	public IWDDegrade getFondDegrade()
	{
		return null;
	}

	public int getCouleurLibelle()
	{
		return 0xFFFFFF;
	}

	public boolean isAvecAnimationChargement()
	{
		return false;
	}

	public int getIdNomApplication()
	{
		return com.fendenex.beeper_2021.R.string.splashscreen_title;
	}

	public int getIdLogo()
	{
		return com.fendenex.beeper_2021.R.drawable.terminal_96_3;
	}
}

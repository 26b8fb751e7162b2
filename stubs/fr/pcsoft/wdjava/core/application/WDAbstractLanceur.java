package fr.pcsoft.wdjava.core.application;

import java.lang.reflect.Field;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Stand-in for the host's start (the Android activity): it builds the project that the launcher
 * names, initialises it, shows the splash screen and opens the first window. The console is the
 * window's event loop: it runs until standard input ends, then the window closes and the
 * collections are terminated. Run: java ... WDAbstractLanceur <launcher class>.
 */
public abstract class WDAbstractLanceur
{
	private WDProjet m_projet;

	public abstract Class<? extends WDProjet> getClasseProjet();

	public static void main(String[] args) throws Exception
	{
		((WDAbstractLanceur) Class.forName(args[0]).getDeclaredConstructor().newInstance()).executer();
	}

	/** Everything up to the first window open. */
	public WDProjet demarrer() throws Exception
	{
		m_projet = getClasseProjet().getDeclaredConstructor().newInstance();
		m_projet.initClasses();
		m_projet.initCollections();
		m_projet.declarerRessources();
		m_projet.trtInitProjet();
		IWDSplashScreen splash = (IWDSplashScreen) Class.forName(m_projet.getPackageRacine() + ".wdgen.WDSplashScreenGen").getDeclaredConstructor().newInstance();
		System.out.println("[Splash] " + getTexte(splash.getIdNomApplication()) + " - version " + m_projet.getVersionApplication());
		m_projet.getPremiereFenetre().ouvrir();
		return m_projet;
	}

	public void executer() throws Exception
	{
		try
		{
			WDFenetre fenetre = demarrer().getPremiereFenetre();
			while (fenetre.isOuverte() && WDAPIDialogue.lireLigne() != null)
			{
			}
			if (fenetre.isOuverte())
				fenetre.fermer();
		}
		catch (WDAPIVM.FinProgramme e)
		{
			System.out.println("[Fin du programme]");
		}
		finally
		{
			if (m_projet != null)
				m_projet.terminaisonCollections();
		}
	}

	/** The text of a string resource, read from res/values/strings.xml. */
	private String getTexte(int nIdRessource) throws Exception
	{
		for (Field champ : Class.forName(m_projet.getPackageRacine() + ".R$string").getFields())
		{
			if (champ.getInt(null) != nIdRessource)
				continue;
			NodeList chaines = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(getClass().getResourceAsStream("/res/values/strings.xml")).getElementsByTagName("string");
			for (int i = 0; i < chaines.getLength(); i++)
				if (((Element) chaines.item(i)).getAttribute("name").equals(champ.getName()))
					return chaines.item(i).getTextContent();
		}
		return "";
	}
}

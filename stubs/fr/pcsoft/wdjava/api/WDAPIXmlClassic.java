package fr.pcsoft.wdjava.api;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** Stand-in for the runtime's XML documents: real parsing, each document under its name with its element in hand. */
public class WDAPIXmlClassic
{
	private static final Map<String, Document> ms_documents = new HashMap<>();
	private static final Map<String, Node> ms_trouves = new HashMap<>();

	/** Parses the text; a bad document sets ErreurDetectee. */
	public static void xmlDocument(String strNom, WDObjet contenu)
	{
		try
		{
			ms_documents.put(strNom, DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(contenu.getString().getBytes(StandardCharsets.UTF_8))));
			ms_trouves.remove(strNom);
			WDObjet.ErreurDetectee.setValeur(false);
		}
		catch (Exception e)
		{
			WDAPIVM.ms_strErreur = "XML : " + e.getMessage();
			WDObjet.ErreurDetectee.setValeur(true);
		}
	}

	/** Finds the first element of that name. */
	public static void xmlRecherche(String strNom, WDObjet element, int nOptions)
	{
		// nOptions is ignored: the first element of that name anywhere in the document becomes the
		// one in hand, with none of the runtime's search options applied.
		ms_trouves.put(strNom, ms_documents.get(strNom).getElementsByTagName(element.getString()).item(0));
	}

	public static WDObjet xmlTrouve(String strNom)
	{
		return new WDBooleen(ms_trouves.get(strNom) != null);
	}

	public static WDObjet xmlDonnee(String strNom)
	{
		return new WDChaineU(ms_trouves.get(strNom).getTextContent());
	}

	public static void xmlTermine(String strNom)
	{
		ms_documents.remove(strNom);
		ms_trouves.remove(strNom);
	}
}

/*
 * Shows a privacy notice as formatted text on a screen with four navigation rows that lead to
 * other screens. onCreate measures the default display in pixels and picks either a tablet layout
 * or a portrait-locked phone layout. It then calls setListeners, which looks up the four rows in
 * that layout and gives them all one shared click listener. Last, it parses an inline HTML string
 * and places the result in a text view. The listener reads a stored name from private shared
 * preferences and uses the same size test as onCreate to choose which report screen to open. Every
 * other row opens a fixed screen.
 */
package com.jalnenor.TiergesundheitMobil.Disclaimer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Start;
import com.jalnenor.TiergesundheitMobil.Krankheitsbericht.Krankheitsbericht_Tablet_Foto_and_Video;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.R;

/**
 * One activity per shown notice; it keeps no state beyond the views it finds and the shared
 * listener.
 */
public class DatenschutzMain extends Activity {
	
	/**
	 * Navigation rows from the inflated layout. They are null until setListeners runs and are not
	 * read anywhere else in this class.
	 */
	LinearLayout ll_krankheitsbericht, ll_lexikon, ll_disclaimer, ll_datenschutz;

	/**
	 * The order matters. The layout must be set before setListeners and before the text view
	 * lookup, because findViewById only searches the content view that is already inflated.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getWidth and getHeight give the raw pixel size of the default display in its current
		// orientation. Both checks below test each orientation, so a rotated device gets the same
		// result.
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();
		
		// Tablet-sized screens get the tablet layout, everything else is locked to portrait
		if((height >= 1230 && width >= 750)||(height  >= 750 && width >= 1230))
		{
			// First band, for example 800 by 1280: height 1280 >= 1230 and width 800 >= 750, so
			// the tablet layout is used. The same holds for 1280 by 800 through the mirrored
			// clause.
			this.setContentView(R.layout.datenschutz_tablet);

		}
		else
		
		if((height >= 974 && width >= 728)||(height >= 728 && width >= 974))
		{
			// Second band, for example 768 by 1024: the first band fails because 1024 < 1230, but
			// here 1024 >= 974 and 768 >= 728. Both bands load the same tablet layout, so any
			// screen at least 728 by 974 in either orientation gets it.
			this.setContentView(R.layout.datenschutz_tablet);

		}
		else
		{
			// Every other screen, for example 480 by 800, fails both bands because 800 < 974 and
			// 480 < 974. It is held in portrait. Only this branch locks orientation, so tablet
			// layouts can rotate, and the symmetric tests keep the choice stable when dimensions
			// swap.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// The phone layout must declare the same row ids and the same discText id as the
			// tablet layout, or the later findViewById calls return null and the
			// setOnClickListener or setText calls fail.
			this.setContentView(R.layout.datenschutz);
		}
		

		// This must follow setContentView. The shared listener field is already assigned at this
		// point, because field initializers run when the activity object is constructed, before
		// onCreate.
		setListeners();
		
		// Markup for the notice. Html.fromHtml handles only a limited set of tags. The head, the
		// meta tags and the class attributes have no visible effect, and the table does not render
		// as a grid, so its cells come out as consecutive paragraphs. The CRLF pairs are ordinary
		// whitespace to the parser and are collapsed. The escaped no-break space is kept as a
		// character.
		String datenschutzHTML = "<html>"+"\r\n"+
				"<head>"+"\r\n"+
				"  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"+"\r\n"+
				"  <meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+"\r\n"+
				"  <title></title>"+"\r\n"+
				"  <meta name=\"Generator\" content=\"Cocoa HTML Writer\">"+"\r\n"+
				"  <meta name=\"CocoaVersion\" content=\"1344.72\">"+"\r\n"+
				"</head>"+"\r\n"+
				"<body>"+"\r\n"+
				"<p class=\"p1\"><span class=\"s1\"><b></b></span><br></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Musterfirma ist sich darüber bewusst, dass Ihnen der Schutz Ihrer Privatsphäre bei der Benutzung unserer Apps ein wichtiges Anliegen ist. Wir nehmen den Schutz Ihrer persönlichen Daten sehr ernst. Deshalb möchten wir, dass Sie wissen, wann wir welche Daten speichern und wie wir sie verwenden. Wir möchten Sie deshalb mit dieser Datenschutzerklärung über unsere Maßnahmen zum Datenschutz in Kenntnis setzen.</span></p>"+"\r\n"+
				"<p class=\"p3\"><span class=\"s1\"></span><br></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\"><b>Erfassung von Daten:</b></span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Sie können unsere Online-Präsentation grundsätzlich ohne Offenlegung Ihrer persönlichen Daten nutzen. Durch das Aufrufen unserer Website werden Daten für Sicherungszwecke gespeichert, wie der Namen Ihres Internetserviceproviders, die Website, von der aus Sie uns besuchen, die Websites, die Sie bei uns besuchen und Ihre IP-Adresse. Diese Daten würden möglicherweise eine Identifizierung zulassen, allerdings findet diesbezüglich keine personenbezogene Verwertung statt. Sie können zu statistischen Zwecken ausgewertet werden, wobei der einzelne Benutzer jedoch anonym bleibt. Soweit Daten an externe Dienstleister weitergegeben werden, haben wir durch technische und organisatorische Maßnahmen sichergestellt, dass die Vorschriften des Datenschutzes beachtet werden.</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\"><b>Erhebung und Verarbeitung persönlicher Daten:</b></span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Personenbezogene Daten werden nur dann erhoben, wenn Sie uns diese von sich aus z. B. im Rahmen einer Registrierung, durch das Ausfüllen von Formularen oder das Versenden von E-Mails, im Rahmen der Bestellung von Produkten oder Dienstleistungen, Anfragen oder Anforderung von Material zur Verfügung stellen.</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Die Datenbank und ihre Inhalte bleiben bei unserem Unternehmen und unserem Provider. Ihre persönlichen Daten werden in keiner Form von uns oder von uns beauftragten Personen Dritten zur Verfügung gestellt, es sei denn, dass hierzu Ihr Einverständnis oder eine behördliche Anordnung vorliegt.</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Wir behalten die Kontrolle über und übernehmen die Verantwortung für die Nutzung der personenbezogenen Daten, die Sie uns übermitteln. "+
				"Es kann sein, dass diese Daten ganz oder teilweise in anderen Ländern (z. B. den USA,) gespeichert oder verarbeitet werden. In diesen Ländern können andere Datenschutzrechte gelten, als in dem Land, in dem Sie leben. In diesem Fall stellen wir sicher, dass das mit der Datenverarbeitung beauftragte Unternehmen angemessene Maßnahmen etabliert hat, um Ihre personenbezogenen Daten nach den Anforderungen zu schützen, die in dem Land gelten, in dem Sie leben.</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\"><b>Recht auf Widerruf:</b></span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Sie sind berechtigt, die Einwilligung in die Verwendung personenbezogener Daten jederzeit mit Wirkung für die Zukunft zu widerrufen. Hierzu genügt eine E-Mail an die im Impressum genannte E-Mail-Adresse.</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\"><b>Einsatz von Cookies:</b></span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Bei Cookies handelt es sich um kleine Textdateien, die lokal im Zwischenspeicher des Internet-Browsers des Seitenbesuchers gespeichert werden. Die Cookies ermöglichen die Wiedererkennung des Internetbrowsers zur Optimierung des Webangebots und Vereinfachung der Nutzung. Diese Daten werden nicht dazu benutzt, den Besucher dieser Website persönlich zu identifizieren.</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Die meisten Browser sind so eingestellt, dass sie Cookies automatisch akzeptieren. Sie können das Speichern von Cookies aber auch deaktivieren oder Ihren Browser so einstellen, dass er Sie über die Platzierung von Cookies informiert.</span></p>"+"\r\n"+
				"<p class=\"p3\"><span class=\"s1\"></span><br></p>"+"\r\n"+
				"<table cellspacing=\"0\" cellpadding=\"0\">"+"\r\n"+
				"  <tbody>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>ACOOKIE</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">2 years</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Identifizierung eines Besuchs, um durch die Nutzungsanalyse das Webangebot optimieren zu können. Es werden keine personenbezogenen Daten erfasst.</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>MCHECKED</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Ende der Session</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Verschlüsselte Information über die Fähigkeiten des Browsers des Benutzers</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>PHPSESSID</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">1 Stunde</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">PHP Daten-Identifikator, gesetzt, wenn die PHP session()-Methode verwendet wird</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>UniqueID</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">6 months</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Identifizierung der Dauer eines Besuchs, um durch die Nutzungsanalyse das Webangebot optimieren zu können. Es werden keine personenbezogenen Daten erfasst.</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGACE80</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">1 Tag</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Load balancer cookie, um das korrekte Verhalten der Website sicherzustellen</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGACE8002</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">1 Tag</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Load balancer cookie, um das korrekte Verhalten der Website sicherzustellen</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGACE8003</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">1 Tag</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Load balancer cookie, um das korrekte Verhalten einer Website mit Blog sicherzustellen</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGACE81</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">1 Tag</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Load balancer cookie, um das korrekte Verhalten einer Website mit JSP sicherzustellen</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGHC</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Ende der Session</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Verschlüsselte Benutzer Information über den Status von Healthcare Professionals zur Authentifizierung</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGOC</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Ende des OpenID Login Prozesses (OpenID Consumer)</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Verschlüsselte Information über den Status des Benutzers während des OpenID Login Prozesses</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGOS</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Ende der OpenID trust Einrichtung oder Abbruch (OpenID Provider)</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Verschlüsselte Information über den Status des Benutzers während der OpenID trust Einrichtung</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGPG</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Ende der Session</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Verschlüsselte Nutzerinformation, beinhaltet den Status des Login bei Verwendung von Authentifizierung</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGPL</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Ende der Session</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Verschlüsselte Nutzerinformation, beinhaltet den Status des Login bei Verwendung von Authentifizierung</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGSPN</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Ende des SPNego Login Prozesses</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Verschlüsselte Information über den Status des Benutzers beim Login über SPNego</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGUETTR</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">1 Tag</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Anonyme Benutzer Identifizierung für statistische Zwecke und Personalisierung</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WHGUV</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Ende der Session</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Verschlüsselte Nutzerinformation, beinhaltet den Status des Login bei Verwendung von Authentifizierung</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WTTimeIteration</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">30 minutes</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Identifizierung der Dauer eines Besuchs, um durch die Nutzungsanalyse das Webangebot optimieren zu können. Es werden keine personenbezogenen Daten erfasst.</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"    <tr>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td1\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\"><b>WT_FPC</b></span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td2\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">30 days</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"      <td valign=\"middle\" class=\"td3\">"+"\r\n"+
				"        <p class=\"p2\"><span class=\"s1\">Identifizierung eines Besuchs, um durch die Nutzungsanalyse das Webangebot optimieren zu können. Es werden keine personenbezogenen Daten erfasst.</span></p>"+"\r\n"+
				"      </td>"+"\r\n"+
				"    </tr>"+"\r\n"+
				"  </tbody>"+"\r\n"+
				"</table>"+"\r\n"+
				"<p class=\"p3\"><span class=\"s1\"></span><br></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\"><b>Sicherheit:</b></span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Musterfirma setzt technische und organisatorische Sicherheitsmaßnahmen ein, um Ihre zur Verfügung gestellten Daten vor zufälliger oder vorsätzlicher Manipulation, Verlust, Zerstörung oder Zugriff unberechtigter Personen zu schützen. Im Falle der Erhebung und Verarbeitung persönlicher Daten werden die Informationen in verschlüsselter Form übertragen, um einem Missbrauch der Daten durch Dritte vorzubeugen. Unsere Sicherungsmaßnahmen werden entsprechend der technologischen Entwicklung fortlaufend überarbeitet.<span class=\"Apple-converted-space\">\u00a0</span></span></p>"+"\r\n"+
				"<p class=\"p3\"><span class=\"s1\"></span><br></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\"><b>Kontakt:</b></span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Bei Problemen, Fragen oder Anregungen wenden Sie sich bitte an den Datenschutzbeauftragten der Musterfirma AG, der Ihnen gerne weiterhilft. Die ständige Entwicklung des Internet macht von Zeit zu Zeit Anpassungen unserer Datenschutzerklärung erforderlich. Wir behalten uns vor, jederzeit entsprechende Änderungen vorzunehmen.<span class=\"Apple-converted-space\">\u00a0</span></span></p>"+"\r\n"+
				"<p class=\"p3\"><span class=\"s1\"></span><br></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\"><b>Datenschutzverantwortlicher Musterfirma Service GmbH:</b></span></p>"+"\r\n"+
				"<p class=\"p3\"><span class=\"s1\"></span><br></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Max Mustermann</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Gebäude A 1</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">12345 Musterstadt</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Tel.: +49 (0) 1 23 45 67 80</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Fax.: +49 (0) 1 23 45 67 81</span></p>"+"\r\n"+
				"<p class=\"p3\"><span class=\"s1\"></span><br></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\"><b>Konzerndatenschutzbeauftragter Musterfirma AG:</b></span></p>"+"\r\n"+
				"<p class=\"p3\"><span class=\"s1\"></span><br></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Dr. Erika Musterfrau</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Gebäude A 1</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">12345 Musterstadt</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Tel.: +49 (0) 1 23 45 67 82</span></p>"+"\r\n"+
				"<p class=\"p2\"><span class=\"s1\">Fax.: +49 (0) 1 23 45 67 83</span></p>"+"\r\n"+
				"</body>"+"\r\n"+
				"</html>";
		
		// The discText id must exist in whichever layout was chosen. The HTML is parsed on each
		// onCreate, including re-creation after a tablet rotates.
		TextView discText = (TextView) findViewById(R.id.discText);
		// The text view receives styled text, with bold runs and paragraph breaks, rather than the
		// raw markup.
		discText.setText(Html.fromHtml(datenschutzHTML));
		
	}

	/**
	 * Binds all four rows to the one listener, which tells them apart by view id. Any of these
	 * lookups returning null throws at the following setOnClickListener call, so every layout this
	 * activity uses needs all four ids.
	 */
	private void setListeners() {
		ll_krankheitsbericht = (LinearLayout) findViewById(R.id.ll_krankheitsbericht);
		ll_krankheitsbericht.setOnClickListener(onClickListener);

		ll_lexikon = (LinearLayout) findViewById(R.id.ll_lexikon);
		ll_lexikon.setOnClickListener(onClickListener);
		
		ll_disclaimer = (LinearLayout) findViewById(R.id.ll_disclaimer);
		ll_disclaimer.setOnClickListener(onClickListener);
		
		ll_datenschutz = (LinearLayout) findViewById(R.id.ll_datenschutz);
		ll_datenschutz.setOnClickListener(onClickListener);
	}

	/**
	 * The single listener for every row. Each case marks the row pressed, builds an explicit
	 * intent with the clear-top flag and starts it. Ids not listed fall through the switch and do
	 * nothing.
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Stays null for unmatched ids. Every listed case assigns it before setFlags, so
			// setFlags is never reached with null.
			Intent changeScreenIntent = null;
			switch(v.getId())
			{
				// The report row is the only destination chosen at run time. It depends on whether
				// a name is stored and on the display size.
				case R.id.ll_krankheitsbericht:
					// Private preferences under a fixed file name. Whatever other screen writes
					// the name key must use this same file name for the lookup to find it.
					SharedPreferences mSharedPrefs = getSharedPreferences("BayerApp", Context.MODE_PRIVATE);
					mSharedPrefs.edit();
					
					// An empty default means a missing key and a stored empty string are handled
					// alike. Both go to the start screen.
					String name = mSharedPrefs.getString("name", "");
	
					// Shows the pressed state right away as visual feedback, since the screen
					// change follows in the same call.
					v.setPressed(true);
					// Without a stored name the report starts at its entry screen
					if(name.toString().equalsIgnoreCase(""))
						changeScreenIntent = new Intent(getApplicationContext(), Krankheitsbericht_Start.class);
					else
					{						
						// Repeats the exact pixel test from onCreate, so a device shown the tablet
						// notice is also sent to the tablet report screen. Changing the thresholds
						// in only one place would make the two choices disagree.
						Display display = getWindowManager().getDefaultDisplay(); 
						int width = display.getWidth();
						int height = display.getHeight();
						
						if((height >= 1230 && width >= 750)||(height  >= 750 && width >= 1230))
						{
							// The tablet report screen, chosen for the first size band, for
							// example 800 by 1280.
							changeScreenIntent = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class); 
						}
						else
						
						if((height >= 974 && width >= 728)||(height >= 728 && width >= 974))
						{
							// The second band leads to the same tablet report screen, for example
							// 768 by 1024.
							changeScreenIntent = new Intent(getApplicationContext(), Krankheitsbericht_Tablet_Foto_and_Video.class); 
						}
						else
						{
							// Phone-sized displays, for example 480 by 800, get the standard
							// report screen.
							changeScreenIntent = new Intent(getApplicationContext(), Krankheitsbericht.class); 
						}
					}
					// With FLAG_ACTIVITY_CLEAR_TOP, if the target activity already exists in this
					// task, the activities above it are finished and it comes to the front. This
					// stops repeated taps between sections from building an ever deeper back
					// stack.
					changeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(changeScreenIntent);
				break;
			// The lexicon row always opens the same screen. It needs no preference or size check.
			case R.id.ll_lexikon:
				v.setPressed(true);
					// An application context is enough for an explicit intent within the same
					// task, because the clear-top flag only affects activities in the current
					// task.
					changeScreenIntent = new Intent(getApplicationContext(), LexiconMain.class); 
					changeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(changeScreenIntent);
				break;
			// The disclaimer row opens the sibling screen in the same package, so no import is
			// needed for it.
			case R.id.ll_disclaimer:
				v.setPressed(true);
					// With clear-top, an existing disclaimer instance lower in the stack is
					// brought back and this screen is finished. Otherwise a new instance is
					// pushed.
					changeScreenIntent = new Intent(getApplicationContext(), DisclaimerMain.class); 
					changeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(changeScreenIntent);
				break;
			// This row points at the current screen itself.
			case R.id.ll_datenschutz:
				v.setPressed(true);
					// The target is this same class. Under the default launch mode with clear-top
					// and no single-top flag, the running instance is finished and replaced by a
					// fresh one, so onCreate runs again and repeats the layout choice and HTML
					// parsing.
					changeScreenIntent = new Intent(getApplicationContext(), DatenschutzMain.class); 
					changeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// startActivity is called for every handled row, even when the row leads to
					// the current screen.
					startActivity(changeScreenIntent);
				break;
			}
			
			
		}
	
	};

}

package com.raltarel.serverview.cm;

import static org.junit.Assert.assertTrue;

import java.applet.AppletStub;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

import serverview.misc.devag.util.SVHelp;

/**
 * Online help: the URLs that F1 and the login dialog's help link build name help
 * pages shipped below the code base (the folder of the jar or of the classes folder).
 */
public class HelpUrlTest
{
	@Test
	public void helpUrlsNameExistingPagesForTheDefaultLocaleAndALocaleWithoutPages() throws Exception
	{
		CmAppletLocal applet = new CmAppletLocal();
		// the local code base SVAppletWrapper serves: a "file:" URL without path
		applet.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] { AppletStub.class },
				(proxy, method, args) -> method.getName().equals("getCodeBase") ? new URL("file", "", "") : null));
		Locale defaultLocale = Locale.getDefault();
		try
		{
			// France stands for a locale without help pages, which must fall back to existing
			// ones.
			for (Locale locale : new Locale[] { defaultLocale, Locale.FRANCE })
			{
				Locale.setDefault(locale);
				applet.m_HelpResources = applet.getExternalResourceBundle("resources/help", locale, true); // as OnAppletInit
				assertExists(applet.getHelpUrlForPage(null));   // the manager
				for (String page : applet.m_HelpResources.keySet())
				{
					String topic = applet.m_HelpResources.getString(page);
					if (topic.matches("\\w+\\.html"))   // a topic: StartPage, Login and each page key
					{
						String url = applet.getHelpUrlForPage(page);
						assertTrue(url, url.endsWith("/" + topic));
						assertExists(url);
					}
				}
			}
			// SVHelp with the same bundle, at the locale it falls back to
			ResourceBundle keys = applet.m_HelpResources;
			assertExists(applet.getAppletCodeBase() + "/"
					+ SVHelp.buildHelpTopicPath(keys.getString("HelpBasePath"), keys.getString("BootWatchdog"), new Locale("en")));
		}
		finally
		{
			// The default locale is JVM-wide, so it is restored even when an assertion fails.
			Locale.setDefault(defaultLocale);
		}
	}

	private static void assertExists(String url)
	{
		// File(URI) accepts only an absolute "file:" URI with a path. Anything else throws an
		// exception instead of failing the check.
		assertTrue(url, new File(URI.create(url)).isFile());
	}
}

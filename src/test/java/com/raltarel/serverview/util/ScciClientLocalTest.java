package com.raltarel.serverview.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Test;

/**
 * ScciClientLocal loads the local SCCI library from the working directory
 * (user.dir): the stand-in stubs/jni/ScciClientJNI.c, which the build compiles
 * into the build directory.
 */
public class ScciClientLocalTest
{
	/** The directory of the compiled classes: the build directory holds the library. */
	private static final URL CLASSES = ScciClientLocal.class.getProtectionDomain().getCodeSource().getLocation();

	@Test
	public void requestGoesThroughTheLocalLibrary() throws Exception {
		String userDir = System.getProperty("user.dir");
		// The library is looked for in user.dir. It is pointed at the build directory, the parent
		// of the classes directory, and the finally block restores it whatever the constructor
		// does.
		System.setProperty("user.dir", new File(CLASSES.toURI()).getParent());
		ScciClientLocal scci;
		try {
			scci = new ScciClientLocal();
		} finally {
			System.setProperty("user.dir", userDir);
		}

		assertTrue(scci.getJniLibraryLoadErrorMessage(), scci.isJniLibraryLoaded());
		// Attach, Request and Detach go through the library loaded above.
		assertTrue(scci.Attach("SCM"));
		assertNotNull(scci.Request("{\"Cmd\":\"Read\",\"OE\":528}"));
		assertTrue(scci.Detach());

		// detached: no request goes out on the freed handle, and it is not freed twice
		assertNull(scci.Request("{}"));
		assertFalse(scci.Detach());
	}

	@Test
	public void withoutTheLibraryNothingAttaches() throws Exception {
		// a class loader of its own runs the class's loading of the library once more
		try (URLClassLoader loader = new URLClassLoader(new URL[] { CLASSES }, ClassLoader.getPlatformClassLoader())) {
			String userDir = System.getProperty("user.dir");
			System.setProperty("user.dir", Files.createTempDirectory("noscci").toString());
			Object scci;
			try {
				scci = loader.loadClass(ScciClientLocal.class.getName()).getConstructor().newInstance();
			} finally {
				System.setProperty("user.dir", userDir);
			}

			// The class belongs to another loader, so its methods are reached by reflection.
			assertEquals(Boolean.FALSE, call(scci, "isJniLibraryLoaded"));
			String error = (String) call(scci, "getJniLibraryLoadErrorMessage");
			// The error names the library file that was looked for.
			assertTrue(error, error.contains("libScciClientJNI64.so"));
			assertEquals(Boolean.FALSE, call(scci, "Attach", "SCM"));
			assertNull(call(scci, "Request", "{}"));
			assertEquals(Boolean.FALSE, call(scci, "Detach"));
		}
	}

	private static Object call(Object target, String name, Object... args) throws Exception {
		// Matches by name and number of arguments only and invokes the first match, so overloads
		// with the same count are not told apart.
		for (Method m : target.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length)
				return m.invoke(target, args);
		throw new NoSuchMethodException(name);
	}
}

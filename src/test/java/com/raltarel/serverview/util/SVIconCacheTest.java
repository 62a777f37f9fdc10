package com.raltarel.serverview.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.MediaTracker;

import org.junit.Test;

import com.raltarel.serverview.util.SVStatusIconCache.StatusIconType;

/**
 * The icon caches and the icon handler load each icon once and hand the same one out again;
 * an icon that is not there comes back errored or not at all.
 */
public class SVIconCacheTest
{
	@Test
	public void statusIconsAreLoadedOnce() {
		SVStatusIconCache cache = SVStatusIconCache.getInstance();
		String ok = SVStatusIconCache.getIconName(StatusIconType.StatusOk);

		SVImageIcon small = cache.getSmallImageIcon(ok);
		assertEquals(MediaTracker.COMPLETE, small.getImageLoadStatus());
		// The small icon and the tab icon of one name are the same cached instance.
		assertSame(small, cache.getTabImageIcon(ok));
		// A missing icon still comes back from the cache, but with load status ERRORED.
		assertEquals(MediaTracker.ERRORED, cache.getBigImageIcon("NoSuchIcon").getImageLoadStatus());
	}

	@Test
	public void handlerLoadsFromItsImagePathOnce() {
		SVImageIconHandler handler = SVImageIconHandler.getInstance();
		handler.setdefaultImagePath("resources/images");

		SVStatusIcon fault = handler.getSVStatusIcon("StatusFault.gif", "Critical");
		assertEquals(MediaTracker.COMPLETE, fault.getImageLoadStatus());
		assertEquals("Critical", fault.getCompareValue());
		// A second request with the same name and value returns the cached icon.
		assertSame(fault, handler.getSVStatusIcon("StatusFault.gif", "Critical"));
		assertEquals(3, fault.compareTo(handler.getSVStatusIcon("StatusOK.gif", "Ok")));	// sorts by status
		// Unlike the cache, the handler returns null for an icon that is not there.
		assertNull(handler.getSVIcon("NoSuchIcon.gif"));
	}
}

package com.raltarel.serverview.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.MediaTracker;

import org.junit.Test;

import com.raltarel.serverview.util.SVStatusIconCache.StatusIconType;

/**
 * The icon caches and the icon handler load their icons from the shipped placeholders.
 */
public class SVIconCacheTest
{
	@Test
	public void statusIconsComeInTheirThreeSizes() {
		SVStatusIconCache cache = SVStatusIconCache.getInstance();
		String ok = SVStatusIconCache.getIconName(StatusIconType.StatusOk);

		SVImageIcon small = cache.getSmallImageIcon(ok);
		assertEquals(MediaTracker.COMPLETE, small.getImageLoadStatus());
		assertEquals(10, small.getIconWidth());
		assertEquals(16, cache.getTreeImageIcon(ok).getIconHeight());
		assertEquals(32, cache.getBigImageIcon(ok).getIconWidth());
		assertSame(small, cache.getTabImageIcon(ok));
		assertEquals(MediaTracker.ERRORED, cache.getBigImageIcon("NoSuchIcon").getImageLoadStatus());
	}

	@Test
	public void handlerLoadsFromItsImagePath() {
		SVImageIconHandler handler = SVImageIconHandler.getInstance();
		handler.setdefaultImagePath("resources/images");

		assertEquals(16, handler.getSVIcon("StatusOK.gif").getIconWidth());
		SVStatusIcon fault = handler.getSVStatusIcon("StatusFault.gif", "Critical");
		assertEquals(MediaTracker.COMPLETE, fault.getImageLoadStatus());
		assertEquals("Critical", fault.getCompareValue());
		assertSame(fault, handler.getSVStatusIcon("StatusFault.gif", "Critical"));
		assertNull(handler.getSVIcon("NoSuchIcon.gif"));
	}
}

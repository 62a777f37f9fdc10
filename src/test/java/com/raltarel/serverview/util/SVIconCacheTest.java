package com.raltarel.serverview.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.MediaTracker;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

import org.junit.Test;

import com.raltarel.serverview.util.SVStatusIconCache.StatusIconType;

/**
 * The icon caches and the icon handler load each icon once and hand the same one out again;
 * an icon that is not there comes back errored or not at all. An image icon that wraps another
 * icon shows that icon.
 */
public class SVIconCacheTest
{
	@Test
	public void statusIconsAreLoadedOnce() {
		SVStatusIconCache cache = SVStatusIconCache.getInstance();
		String ok = SVStatusIconCache.getIconName(StatusIconType.StatusOk);

		SVImageIcon small = cache.getSmallImageIcon(ok);
		assertEquals(MediaTracker.COMPLETE, small.getImageLoadStatus());
		assertSame(small, cache.getTabImageIcon(ok));
		assertEquals(MediaTracker.ERRORED, cache.getBigImageIcon("NoSuchIcon").getImageLoadStatus());
	}

	@Test
	public void handlerLoadsFromItsImagePathOnce() {
		SVImageIconHandler handler = SVImageIconHandler.getInstance();
		handler.setdefaultImagePath("resources/images");

		SVStatusIcon fault = handler.getSVStatusIcon("StatusFault.gif", "Critical");
		assertEquals(MediaTracker.COMPLETE, fault.getImageLoadStatus());
		assertEquals("Critical", fault.getCompareValue());
		assertSame(fault, handler.getSVStatusIcon("StatusFault.gif", "Critical"));
		assertEquals(3, fault.compareTo(handler.getSVStatusIcon("StatusOK.gif", "Ok")));	// sorts by status
		assertNull(handler.getSVIcon("NoSuchIcon.gif"));

		SVImageIcon wrapped = new SVImageIcon(fault, "Fan 2 failed");
		assertEquals(fault.getIconWidth(), wrapped.getIconWidth());
		assertArrayEquals(pixels(fault), pixels(wrapped));
	}

	private static int[] pixels(Icon icon) {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(null, image.getGraphics(), 0, 0);
		return image.getRGB(0, 0, 16, 16, null, 0, 16);
	}
}

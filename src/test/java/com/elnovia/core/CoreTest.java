/*
 * Checks the core utilities through round trips and known values: an XML tree written and parsed
 * back, Base62 against its decoder, a UTF-8 file read from the app's files folder, log-file
 * rotation, DES and RSA. Each test runs its input through the pair of calls under test and
 * compares the outcome with the input or a fixed value. The application comes from Robolectric,
 * started by HostRunner.
 */
package com.elnovia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.EvmeNex.host.HostRunner;
import com.elnovia.core.util.Base62;
import com.elnovia.core.util.DesCipher;
import com.elnovia.core.util.DomManager;
import com.elnovia.core.util.FileUtils;
import com.elnovia.core.util.RsaUtils;
import com.elnovia.core.util.XmlNode;
import com.tencent.open.log.LogFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(HostRunner.class)
public class CoreTest {

	@Test
	public void xmlParsesBackIntoTheSameTree() {
		XmlNode root = new XmlNode("order");
		root.set("id", "42");
		XmlNode item = new XmlNode("item");
		item.set("name", "gift & more");
		root.getChildren().add(item);

		// The tree is serialized with true and then parsed; the check below compares the false
		// form of both trees, so only their contents must match, not the exact text written first.
		XmlNode parsed = DomManager.parseXml(DomManager.toXmlString(root, true));

		assertEquals(DomManager.toXmlString(root, false), DomManager.toXmlString(parsed, false));
		// The ampersand must survive escaping on write and unescaping on parse; the value is read
		// through the parsed root.
		assertEquals("gift & more", parsed.get("name"));
		// An element with no text gives an empty string, not null.
		assertEquals("", parsed.findNode("item").getText());
	}

	@Test
	public void base62IsTheInverseOfBase62ToString() {
		assertEquals("123456", Base62.base62ToString(Base62.toBase62Safe("123456")));
		// Input that is not a number gives this fixed marker instead of throwing.
		assertEquals("@@@@@@@@@", Base62.toBase62Safe("not a number"));
	}

	@Test
	public void aFileOfTheFilesFolderReadsAsText() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// getFileStreamPath points into the files folder that readFileAsString reads by bare name.
		try (FileOutputStream out = new FileOutputStream(app.getFileStreamPath("note.txt"))) {
			out.write("星禾".getBytes("UTF-8"));
		}
		assertEquals("星禾", FileUtils.readFileAsString(app, "note.txt"));
		// A missing file yields null.
		assertNull(FileUtils.readFileAsString(app, "missing.txt"));
	}

	@Test
	public void theCurrentLogFileMovesOnWhenFull() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs");
		LogFileManager manager = new LogFileManager(dir, 20, 2, 4096, "t", 1000, 10, ".log", Long.MAX_VALUE);
		File first = manager.currentLogFile();
		assertEquals("1.log", first.getName());
		// Ten bytes written to the current file are enough for the next call to pick the next
		// number.
		try (FileOutputStream out = new FileOutputStream(first)) {
			out.write(new byte[10]);
		}
		File second = manager.currentLogFile();
		assertEquals("2.log", second.getName());
		try (FileOutputStream out = new FileOutputStream(second)) {
			out.write(new byte[10]);
		}
		assertEquals("3.log", manager.currentLogFile().getName());
		// By the time 3.log is chosen, 1.log has been deleted.
		assertTrue(!first.exists());
	}

	@Test
	public void desAndRsaRoundTrip() throws Exception {
		DesCipher des = new DesCipher();
		// DES takes an 8-byte key, and the non-ASCII text checks that the string encoding matches
		// on both sides.
		assertEquals("星禾 pay", des.decrypt(des.encrypt("星禾 pay", "8bytekey"), "8bytekey"));

		Map<String, Object> keys = RsaUtils.generateKeyPair();
		assertEquals(2048, ((RSAPublicKey) keys.get(RsaUtils.PUBLIC_KEY)).getModulus().bitLength());
		byte[] data = "order 42".getBytes();
		// Both keys pass through their encoded string forms, as a caller would store them.
		String signature = RsaUtils.signWithPrivateKey(data, RsaUtils.encodePrivateKey(keys));
		assertTrue(RsaUtils.verifySignature(data, RsaUtils.encodePublicKey(keys), signature));
	}
}

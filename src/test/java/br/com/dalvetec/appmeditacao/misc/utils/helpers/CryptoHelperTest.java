package br.com.dalvetec.appmeditacao.misc.utils.helpers;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.dalvetec.appmeditacao.Constants;

@RunWith(RobolectricTestRunner.class)
public class CryptoHelperTest {

	@Test
	public void decryptsAUrlEncryptedTheWayTheServerDoes() throws Exception {
		String key = new Constants().getAWSEncryptPassword();
		String url = "http://127.0.0.1:8080/media/1.wav";
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 32), "AES"),
				new IvParameterSpec(new byte[16]));
		String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(url.getBytes(StandardCharsets.UTF_8)));

		assertEquals(url, CryptoHelper.decrypt(key, encrypted));
	}
}

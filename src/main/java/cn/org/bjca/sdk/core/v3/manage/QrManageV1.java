/*
 * Reads the template id from the raw QR text with QRUtils, checks the code's format and signature,
 * then starts either a plain sign or an OAuth confirmation in CertVersionManage. qrDispose relies
 * on analysQrData returning null for any format, parse or signature failure. Such a failure ends
 * in the 2002 QR format error, as does an unreadable template id or an unknown template. The
 * loading dialog opened at the start is closed on each early return and before dispatch, so the
 * flows that follow run without it.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.app.Activity;

import cn.org.bjca.qrcode.sdk.QREntity;
import cn.org.bjca.qrcode.sdk.QRUtils;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 二维码处理管理类
 */
public final class QrManageV1 {


	/**
	 * Nothing is returned; every outcome, including both failure paths, goes to listener as JSON.
	 */
	public static void qrDispose(final Activity activity, final String clientId, String qrContenr, final YWXListener listener) {
		DialogUtils.showLoading(activity);
		String templateId;
		try {
			templateId = QRUtils.getTemplateId(qrContenr);
		} catch (Exception e) {
			Logs.e("二维码解析失败", e);
			listener.callback(new ResultBean("2002", ErrorHint.QRCODE_FORMAT).toJson());
			DialogUtils.closeLoading();
			return;
		}
		// The template id is read before the signature is checked, so a code whose template reads
		// but whose signature fails still ends in 2002.
		QREntity qrEntity = analysQrData(qrContenr);
		if (qrEntity == null) {
			listener.callback(new ResultBean("2002", ErrorHint.QRCODE_FORMAT).toJson());
			DialogUtils.closeLoading();
			return;
		}
		DialogUtils.closeLoading();
		int i = -1;
		// Only templates "c" (sign) and "b" (OAuth) are handled. Any other template leaves i at
		// -1 and ends in 2002.
		switch (templateId) {
			case "c":
				i = 0;
				break;
			case "b":
				i = 1;
				break;
		}
		switch (i) {
			case 0:
				// The entity's content becomes the single sign item, with the caller's clientId
				// used as both client id and firm id.
				String temp = qrEntity.getContent();
				List<String> strings0 = new ArrayList<>();
				strings0.add(temp);
				CertVersionManage.sign(activity, clientId, clientId, strings0, listener);
				break;
			case 1:
				// The values are crossed over: the entity's uuid is sent as the request id and its
				// data as the OAuth uuid argument.
				String requestId = qrEntity.getUuid();
				String uuid = qrEntity.getData();
				CertVersionManage.signForOAuth(activity, clientId, uuid, requestId, listener);
				break;//Oauth
			default:
				listener.callback(new ResultBean("2002", ErrorHint.QRCODE_FORMAT).toJson());
				break;
		}


	}

	/**
	 * Returns the parsed entity only when the format check passes and signed_data verifies over
	 * the original data; every other case, including any thrown exception, yields null.
	 */
	private static QREntity analysQrData(final String qrContenr) {
		QREntity qrEntity = null;
		try {
			// The format check gates both later QRUtils calls, so malformed text never reaches
			// initQR or analyzeQR.
			if (!QRUtils.verifyQRFormat(qrContenr)) {
				return null;
			}
			QRUtils.initQR(qrContenr);
			qrEntity = QRUtils.analyzeQR(qrContenr);
			// The signature is checked over the UTF-8 bytes of getOriData()'s string form, and
			// signed_data is Base64-decoded first.
			byte[] oridata = qrEntity.getOriData().toString()
					.getBytes("UTF-8");
			byte[] signed_data = Base64.decode(qrEntity.getSigned_data());
			// Verification uses the certificate literal given as the first argument; a false
			// result is treated the same as a parse failure.
			boolean ret = WSecurityEnginePackage.constainer
					.loadWSecXAppInterface().verifySignedData("MIIE7zCCA9egAwIBAgIKQAAAAAAAABUhEzANBgkqhkiG9w0BAQUFADBSMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjAeFw0xMjEyMTExNjAwMDBaFw0xNzEyMTIxNTU5NTlaMD0xCzAJBgNVBAYTAkNOMQ0wCwYDVQQKDARVQU1TMQ0wCwYDVQQLDARVQU1TMRAwDgYDVQQDDAdVQU1TUlNBMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDsLnkJaVr5hdNlqPNhU+YW4LctrwuDCeUb+GHSPNd/g83nNGibYWqNmYgyVw2jZPTDNrZDw/piWhPsV9iWY0Ie6zuUbrKRQEWBEuQxXhEoRv92nw1BWzd7vvOk63Xss7iWqLn8PvE6a4OJC90mWPDQFfiLl49SYbK5QvfD5lY5TQIDAQABo4ICXjCCAlowHwYDVR0jBBgwFoAU+7fUVhdYjCN91fhCAdTtd5tX6+kwDAYDVR0PBAUDAwf4ADArBgNVHRAEJDAigA8yMDEyMTIxMjAwMDAwMFqBDzIwMTcxMjEyMjM1OTU5WjAJBgNVHRMEAjAAMIGvBgNVHR8EgacwgaQwbaBroGmkZzBlMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjERMA8GA1UEAxMIY2E0Y3JsMjMwM6AxoC+GLWh0dHA6Ly9sZGFwLmJqY2Eub3JnLmNuL2NybC9wdGNhL2NhNGNybDIzLmNybDARBglghkgBhvhCAQEEBAMCAP8wKgYLYIZIAWUDAgEwCQoEG2h0dHA6Ly9iamNhLm9yZy5jbi9iamNhLmNydDAMBgUqVgsHCQQDSkoxMA8GCGCGSAGG+EQCBANKSjEwGwYIKlaGSAGBMAEEDzAxMTAwMDEwMDA0MzA4MjARBgYqVgsHAQgEBzUwQ0BKSjEwgbAGA1UdIASBqDCBpTA1BgkqgRwBxTiBFQEwKDAmBggrBgEFBQcCARYaaHR0cDovL3d3dy5iamNhLm9yZy5jbi9jcHMwNQYJKoEcAcU4gRUCMCgwJgYIKwYBBQUHAgEWGmh0dHA6Ly93d3cuYmpjYS5vcmcuY24vY3BzMDUGCSqBHAHFOIEVAzAoMCYGCCsGAQUFBwIBFhpodHRwOi8vd3d3LmJqY2Eub3JnLmNuL2NwczANBgkqhkiG9w0BAQUFAAOCAQEAbBuZBS/FvQfCXTwJTjUTjPrph+U7Uo00kLu0n412w340Be4luGpR/9lYvtKrEJ1baRbNdaeC2LVFuxaHaNrYeMESu2HEX3Duu1AuZGK25OpydS4cdGv42FaGlodBTAxQC8prJsCUP/fAhHRDul1tMV9VwZfj/3paPZz88Honz6MY0NvnFDUD8ufdlqqOZc8bv+buDR4fvll8UeJwMA573feYA85SZauamSsUwKT/QWYlBvqJrw5eKcQLS+lNjssM9AQ4vFpG8cY0JE7xoQugf7gNO3xJUAjkslcFzGpuwi1GrJuchsrnXO/bGAl5bAuR7E0b3/6hDOruQCR6l1A3/g=="
							, oridata, signed_data, false);
			if (!ret) {
				return null;
			}
		} catch (Exception e) {
			Logs.e("解析二维码签名出错：", e);
			return null;
		}
		return qrEntity;
	}
}

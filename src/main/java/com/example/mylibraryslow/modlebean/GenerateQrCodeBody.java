/*
 * QR code request; expireSeconds is a String, so the caller must format the number itself.
 */
package com.example.mylibraryslow.modlebean;

/**
 * 查询二维码
 */
public class GenerateQrCodeBody {
    public String expireSeconds;
    public String qrCodeContent;
    public String qrCodeType;
}

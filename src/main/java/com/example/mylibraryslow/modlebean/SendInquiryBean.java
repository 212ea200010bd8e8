package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * SendInquiryBean
 */
public class SendInquiryBean {
}

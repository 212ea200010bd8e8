package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * FindPatientCfgBean
 */
public class FindPatientCfgBean {
}

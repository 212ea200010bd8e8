package com.example.mylibraryslow.main.Residentstape;

import java.util.List;

/**
 * queryBody
 */
public class queryBody {
}

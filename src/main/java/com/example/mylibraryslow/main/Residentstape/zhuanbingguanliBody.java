package com.example.mylibraryslow.main.Residentstape;

import java.util.List;

/**
 * zhuanbingguanliBody
 */
public class zhuanbingguanliBody {
}

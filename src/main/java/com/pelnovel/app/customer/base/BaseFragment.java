package com.pelnovel.app.customer.base;

import android.support.v4.app.Fragment;

/**
 * 基类Fragment: the common parent of the app's pages shown inside MainActivity.
 */
public abstract class BaseFragment extends Fragment {
}

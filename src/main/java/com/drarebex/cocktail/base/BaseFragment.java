/*
 * Empty subclass of the platform Fragment that adds no behavior.
 */
package com.drarebex.cocktail.base;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}

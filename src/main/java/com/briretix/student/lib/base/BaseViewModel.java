package com.briretix.student.lib.base;

import androidx.lifecycle.ViewModel;

/**
 * The app's view models.
 */
public class BaseViewModel extends ViewModel {
}

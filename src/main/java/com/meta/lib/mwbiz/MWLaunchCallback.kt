package com.meta.lib.mwbiz

/** A launch callback whose values reach the observers registered with it (MWLaunchCallbackImpl). */
interface MWLaunchCallback<T>

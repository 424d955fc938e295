package ua.renlalix.p24core.activity

import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.base.BaseViewModel

/** An activity whose view model's navigation commands open fragments in its fragmentsContainerId. */
abstract class BaseNavigationActivity : BaseActivity<BaseViewModel>()

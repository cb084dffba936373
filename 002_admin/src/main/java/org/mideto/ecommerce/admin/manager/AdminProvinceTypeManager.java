/*
 * Registers the shared province type manager as an admin singleton, unchanged.
 */
package org.mideto.ecommerce.admin.manager;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.manager.ProvinceTypeManager;

@EzySingleton
public class AdminProvinceTypeManager extends ProvinceTypeManager {
}

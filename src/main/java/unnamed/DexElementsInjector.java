/*
 * Adds extra dex files to a class loader by reflection. It reads the loader's pathList object, has
 * that object build element objects from the files, and hands them to
 * DexInstaller.expandFieldArray for the dexElements field. A missing field or method surfaces as
 * one of the declared reflection exceptions.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

final class DexElementsInjector {

	// Appends the dex elements built from the given files to the loader's pathList.dexElements.
	static void injectDexElements(ClassLoader loader, List<File> extraDexFiles, File dexDir)
			throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
		Object pathList = DexInstaller.findField(loader, "pathList").get(loader);
		// The files are copied into an ArrayList because makeDexElements is looked up with an
		// ArrayList parameter type, so the reflective call needs that exact argument type.
		DexInstaller.expandFieldArray(pathList, "dexElements", makeDexElements(pathList, new ArrayList<>(extraDexFiles), dexDir));
	}

	private static Object[] makeDexElements(Object pathList, ArrayList<File> mExtraDexFiles, File dexDir)
			throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		return (Object[]) DexInstaller.findMethod(pathList, "makeDexElements", new Class[] { ArrayList.class, File.class })
				.invoke(pathList, new Object[] { mExtraDexFiles, dexDir });
	}
}

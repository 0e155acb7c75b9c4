/*
 * getInstance hands back a single provider that the holder class creates on first access. get
 * delegates to createMapper, which makes a new CategoryMapper each time it runs.
 */
package app.mapper2;

import javax.inject.Provider;

public final class CategoryMapperProvider implements Provider <CategoryMapper> {
   
   public static CategoryMapperProvider getInstance() {
	  return CategoryMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public CategoryMapper get() {
	  return createMapper();
   }
   
   public static CategoryMapper createMapper() {
	  return new CategoryMapper();
   }	
   
   private static final class CategoryMapperProviderHolder {
	  
	  private static final CategoryMapperProvider INSTANCE = new CategoryMapperProvider();
	  
   }
}

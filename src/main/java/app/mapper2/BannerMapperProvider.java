/*
 * One shared provider comes from getInstance and is set up lazily through the holder class. Every
 * get or createMapper call returns a freshly built BannerMapper.
 */
package app.mapper2;

import javax.inject.Provider;

public final class BannerMapperProvider implements Provider <BannerMapper> {
   
  
   public static BannerMapperProvider getInstance() {
	  return BannerMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public BannerMapper get() {
	  return createMapper();
   }
   
   public static BannerMapper createMapper() {
	  return new BannerMapper();
   }	
   
   private static final class BannerMapperProviderHolder {
	  
	  private static final BannerMapperProvider INSTANCE = new BannerMapperProvider();
	  
   }
}

/*
 * Has no shared instance. It wraps a TagMapper provider, and each get asks that provider for a
 * TagMapper and builds a new ContentMapper around it.
 */
package app.mapper2;

import javax.inject.Provider;

public final class ContentMapperProvider implements Provider <ContentMapper> {
   
   private final Provider <TagMapper> provider;
   
   public ContentMapperProvider(Provider <TagMapper> provider) {
	  this.provider = provider;
   }
  
   public static ContentMapperProvider of(Provider <TagMapper> provider) {
	  return new ContentMapperProvider(provider);
   }
   
   @Override
   public ContentMapper get() {
	  return create(provider.get());
   }
   
   public static ContentMapper create(TagMapper mapper) {
	  return new ContentMapper(mapper);
   }	
   
}

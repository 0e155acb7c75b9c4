package app.mapper2;

import xf.a_2;

public final class ContentMapperProvider implements a_2 <ContentMapper> {
   
   private final a_2 <TagMapper> provider;
   
   /**
    * Not a singleton. The given provider must not be null when get() is called.
    */
   public ContentMapperProvider(a_2 <TagMapper> provider) {
	  this.provider = provider;
   }
  
   public static ContentMapperProvider of(a_2 <TagMapper> provider) {
	  return new ContentMapperProvider(provider);
   }
   
   @Override
   public ContentMapper get() {
	  // Each call takes a new TagMapper from the provider and wraps it in a new ContentMapper.
	  return create(provider.get());
   }
   
   public static ContentMapper create(TagMapper mapper) {
	  return new ContentMapper(mapper);
   }	
   
}

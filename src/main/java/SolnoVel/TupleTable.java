package SolnoVel;

import TupleSpaceRmi.TupleEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TupleTable{

	private String s;
	private HashSet<TupleEntry> table = new HashSet<TupleEntry>();
	
	public String getSign(){
		return this.s;
	}
	
	void setSign(String s){
		this.s = s;
		return;
	}
	
	/**
	 * adiciona novo TupleEntry na tabela verificando antes
	 * se a assinatura do TupleEntry e compativel com a da tabela.
	 * @param e
	 * @return verdade se conseguiu adicionar e falso caso contrario.
	 */
	public boolean addEntry(TupleEntry e){
		
		if (this.table.size()==0){
			this.s = e.getSignature();
			table.add(e);
			return true;
		}
		
		if(checkSignature(e.getSignature())){
			table.add(e);
			return true;
		}
		
		System.err.println("Is not possible insert entry with signature");
		System.err.println(e.getSignature());
		System.err.println("Incompatible with");
		System.err.println(this.s);
		return false;
	}
	
	/**
	 * utilitario para verificar se a assinatura da tabela casa
	 * com a expressao regular s1
	 * @param s1 
	 * @return verdade se casa e falso caso contrario.
	 */
	boolean checkSignature(String s1){
		
        Pattern pattern = Pattern.compile(s1);
        Matcher matcher = pattern.matcher(this.s);       
        
        return matcher.matches();
		
		
	}
	
	/**
	 * Obtem Matches em qualquer ponto de execucao
	 * @param e
	 * @return lista com associacoes encontradas ou vazia
	 */
	public ArrayList<TupleEntry> getMatches(TupleEntry e){
		ArrayList<TupleEntry> s = new ArrayList<TupleEntry>();
					

		if(checkSignature(e.getSignature())){
			for(TupleEntry e2:this.table){
				if(e2.equals(e)){s.add(e2);}
			}
			return s;
		}
		System.err.println("Is not possible search for matching entry with signature");
		System.err.println(e.getSignature());
		System.err.println("Incompatible with");
		System.err.println(this.s);
		
		return s;
	}
	
	
	/**
	 * Obtem Matches em qualquer ponto de execucao e remove o mesmo da tabela
	 * @param e
	 * @return match encontrado ou null
	 */
	public synchronized TupleEntry getMatchesAndRemove(TupleEntry e){

		if(checkSignature(e.getSignature())){
			for(TupleEntry e2:this.table){
				if(e2.equals(e)){
					this.table.remove(e2);
					return e2;
				}
			}
			return null;
		}
		System.err.println("Is not possible search for matching entry with signature");
		System.err.println(e.getSignature());
		System.err.println("Incompatible with");
		System.err.println(this.s);
		return null;
	}
	
}
